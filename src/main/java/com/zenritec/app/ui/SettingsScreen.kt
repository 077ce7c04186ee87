/*
 * Builds the TV settings screen in Compose. SettingsContent lays out a scrollable column with a
 * user header and focusable rows. Each row either calls a callback from the caller or sets a
 * remembered flag that shows one of the dialogs composed after the column. SettingsItem and
 * DohSettingItem share the same surface styling, SettingsDialog wraps text content with a title
 * and a Close button, and showDohProviderPicker lists DohProviders.providers. The chosen DNS entry
 * is kept in SharedPreferences, so it lasts across restarts, and in a remembered int state, so the
 * row's subtitle recomposes at once.
 */
package com.zenritec.app.ui

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Logout
import androidx.compose.material.icons.filled.PrivacyTip
import androidx.compose.material.icons.filled.Router
import androidx.compose.material.icons.filled.SystemUpdate
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.SurfaceDefaults
import androidx.tv.material3.Text
import com.vibox.play.R
import com.zenritec.plugin.api.network.DohProvider
import com.zenritec.plugin.api.network.DohProviders

object SettingsScreen {

    /**
     * Renders one button per provider in list order and reports the tapped position, not an id,
     * through onSelect; the caller decides whether to close the dialog. The entry whose position
     * equals selectedIndex is drawn bold, so a selectedIndex outside the list makes no entry bold.
     */
    @Composable
    fun showDohProviderPicker(
        selectedIndex: Int,
        onSelect: (Int) -> Unit,
        onDismiss: () -> Unit
    ) {
        val providers: List<DohProvider> = DohProviders.providers
        Dialog(onDismissRequest = onDismiss) {
            Surface(
                modifier = Modifier.width(600.dp),
                colors = SurfaceDefaults.colors(containerColor = colorResource(R.color.viplay_surface2))
            ) {
                Column(modifier = Modifier.padding(32.dp)) {
                    providers.forEachIndexed { index, provider ->
                        Button(onClick = { onSelect(index) }) {
                            // A provider with a null name still gets a button, labelled with empty
                            // text.
                            Text(
                                provider.provider.orEmpty(),
                                fontWeight = if (index == selectedIndex) FontWeight.Bold else FontWeight.Normal
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Clickable row taking 60% of the parent width. On focus, the container and content colours
     * swap to the primary-text and background colours and the row grows to 105%, which is what
     * marks D-pad focus on TV. The color argument tints only the unfocused content, as the Logout
     * row does with the danger colour.
     */
    @Composable
    fun SettingsItem(
        title: String,
        icon: ImageVector,
        color: Color = colorResource(R.color.viplay_text_primary),
        onClick: () -> Unit
    ) {
        Surface(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(0.6f),
            shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(12.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = colorResource(R.color.viplay_surface2),
                contentColor = color,
                focusedContainerColor = colorResource(R.color.viplay_text_primary),
                focusedContentColor = colorResource(R.color.viplay_background)
            ),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f)
        ) {
            Row(modifier = Modifier.padding(20.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(icon, null)
                Spacer(modifier = Modifier.width(16.dp))
                Text(title)
            }
        }
    }

    /**
     * Same surface, colours and focus scale as SettingsItem, so a styling change must be made in
     * both. The only difference is the subtitle stacked under the title.
     */
    @Composable
    fun DohSettingItem(
        title: String,
        icon: ImageVector,
        subtitle: String,
        color: Color = colorResource(R.color.viplay_text_primary),
        onClick: () -> Unit
    ) {
        Surface(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(0.6f),
            shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(12.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = colorResource(R.color.viplay_surface2),
                contentColor = color,
                focusedContainerColor = colorResource(R.color.viplay_text_primary),
                focusedContentColor = colorResource(R.color.viplay_background)
            ),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f)
        ) {
            Row(modifier = Modifier.padding(20.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(icon, null)
                Spacer(modifier = Modifier.width(16.dp))
                Column {
                    Text(title)
                    Text(subtitle)
                }
            }
        }
    }

    @Composable
    fun SettingsContent(
        userViewModel: UserViewModel,
        onCheckUpdate: () -> Unit,
        onBack: () -> Unit
    ) {
        val context = LocalContext.current
        // Recomposes whenever the view model's userInfo flow emits; a null value gives the guest
        // header.
        val userInfo by userViewModel.userInfo.collectAsState()

        // The four flags are independent and are remembered only while this composable stays in
        // composition, so leaving the screen closes any open dialog.
        var showPrivacyDialog by remember { mutableStateOf(false) }
        var showAboutDialog by remember { mutableStateOf(false) }
        var showDnsDialog by remember { mutableStateOf(false) }
        var showLogoutDialog by remember { mutableStateOf(false) } // State logout dialog

        // Pilihan DNS disimpan dalam SharedPreferences "viplay_preferences"
        val sharedPreferences = context.getSharedPreferences("viplay_preferences", Context.MODE_PRIVATE)
        // Because of remember, the preference is read only on the first composition, with 0 when
        // nothing is saved. Later changes reach the UI through onSelect, which updates this state
        // as well as the stored value.
        val currentDnsIndex = remember {
            mutableIntStateOf(sharedPreferences.getInt("dns_pref", 0))
        }
        // The stored value is the picker position, looked up here through getProviderById. If that
        // returns null or the provider has no name, the subtitle reads "System Default".
        val selectedProvider = DohProviders.getProviderById(currentDnsIndex.intValue)
        val dnsName = selectedProvider?.provider ?: "System Default"

        // The start padding of 100dp is larger than the end padding. verticalScroll lets the
        // column grow past the screen height, so lower rows can be scrolled into view.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 100.dp, top = 48.dp, end = 48.dp)
                .verticalScroll(rememberScrollState())
        ) {
            Text(
                "Settings",
                fontWeight = FontWeight.Bold,
                color = colorResource(R.color.viplay_text_primary),
                style = MaterialTheme.typography.displaySmall
            )
            Spacer(modifier = Modifier.height(32.dp))

            // premium is true only when userInfo exists and premium_user is exactly true; a null
            // user or a null flag gives Standard Member.
            UserHeader(
                name = userInfo?.name ?: "Guest",
                premium = userInfo?.premium_user == true,
                expired = userInfo?.premium_expired
            )

            Spacer(modifier = Modifier.height(40.dp))

            // Each row's lambda only flips a flag. The dialog itself is composed after the Column,
            // and because Dialog opens its own window, its place in the tree does not affect this
            // layout.
            SettingsItem("Privacy Policy & Disclaimer", Icons.Default.PrivacyTip) { showPrivacyDialog = true }
            Spacer(modifier = Modifier.height(16.dp))
            SettingsItem("About Us", Icons.Default.Info) { showAboutDialog = true }
            Spacer(modifier = Modifier.height(16.dp))

            // Item Konfigurasi DNS
            DohSettingItem(title = "DNS over HTTPS (DoH)", icon = Icons.Default.Router, subtitle = dnsName) {
                showDnsDialog = true
            }

            Spacer(modifier = Modifier.height(16.dp))
            // Unlike the other rows, this one passes the click straight to the caller instead of
            // opening a local dialog.
            SettingsItem("Periksa Pembaruan", Icons.Default.SystemUpdate, onClick = onCheckUpdate)

            Spacer(modifier = Modifier.height(16.dp))
            // Item Logout: membuka dialog
            SettingsItem("Logout", Icons.Default.Logout, colorResource(R.color.bs_danger)) {
                showLogoutDialog = true
            }
            Spacer(modifier = Modifier.height(48.dp))
        }

        // Dialog Privasi
        if (showPrivacyDialog) {
            SettingsDialog("Privacy Policy & Disclaimer", onDismiss = { showPrivacyDialog = false }) {
                Text("We respect your privacy. VPLay does not store your personal data on our servers. All user activities are handled locally on your device.", color = SecondaryText, lineHeight = 22.sp)
            }
        }

        // Dialog Sebutan Mengenai Pengguna (About Us)
        if (showAboutDialog) {
            // Menggunakan sumber daya string kanonik
            val appName = stringResource(R.string.app_name)
            // Read from the device calendar each time the About dialog composes, so the year shown
            // follows the device clock.
            val currentYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)

            SettingsDialog("About Us", onDismiss = { showAboutDialog = false }) {
                Text("${appName} is a premium streaming client optimized for Android TV using standard Xtream Code API protocols.", color = SecondaryText, lineHeight = 22.sp)
                Spacer(modifier = Modifier.height(16.dp))
                Text("v1.0.0 • Build $currentYear", fontWeight = FontWeight.Bold, color = PrimaryText, fontSize = 14.sp)
            }
        }

        // Dialog Sahkan Logout
        if (showLogoutDialog) {
            Dialog(onDismissRequest = { showLogoutDialog = false }) {
                Surface(
                    modifier = Modifier.width(600.dp),
                    colors = SurfaceDefaults.colors(containerColor = Surface2)
                ) {
                    Column(modifier = Modifier.padding(32.dp)) {
                        Text("Logout", fontSize = 20.sp, fontWeight = FontWeight.Bold, color = PrimaryText)
                        Spacer(modifier = Modifier.height(32.dp))
                        Button(onClick = { showLogoutDialog = false }) {
                            Text("Close")
                        }
                    }
                }
            }
        }

        // Picking a provider writes the position to "dns_pref" with apply(), which saves
        // asynchronously. It also updates the remembered state so the subtitle recomposes, then
        // closes the picker; dismissing leaves both unchanged. Example: choosing the third entry
        // stores 2, and the row then shows the name that getProviderById(2) returns.
        if (showDnsDialog) {
            showDohProviderPicker(
                selectedIndex = currentDnsIndex.intValue,
                onSelect = { newIndex ->
                    sharedPreferences.edit().putInt("dns_pref", newIndex).apply()
                    currentDnsIndex.intValue = newIndex
                    showDnsDialog = false
                },
                onDismiss = { showDnsDialog = false }
            )
        }
    }

    /**
     * Shows the account icon, the name and a membership line; premium selects both the text and
     * its colour, green for premium and orange otherwise.
     */
    @Composable
    fun UserHeader(name: String, premium: Boolean, expired: String?) {
        Surface(
            modifier = Modifier.fillMaxWidth(0.6f),
            colors = SurfaceDefaults.colors(containerColor = colorResource(R.color.viplay_surface2))
        ) {
            Row(modifier = Modifier.padding(24.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Default.AccountCircle, null, tint = SkyBlue, modifier = Modifier.size(64.dp))
                Spacer(modifier = Modifier.width(24.dp))
                Column {
                    Text(name, fontSize = 20.sp, fontWeight = FontWeight.Bold, color = PrimaryText)
                    Text(
                        text = if (premium) "Premium Member (Valid until $expired)" else "Standard Member",
                        fontSize = 14.sp, color = if (premium) SuccessGreen else WarningOrange
                    )
                }
            }
        }
    }

    /**
     * Shared frame for the text dialogs: the title, the caller's content, then a Close button
     * aligned to the end. Back press, outside tap and Close all call the same onDismiss, so the
     * caller only needs to clear its flag there.
     */
    @Composable
    fun SettingsDialog(title: String, onDismiss: () -> Unit, content: @Composable () -> Unit) {
        Dialog(onDismissRequest = onDismiss) {
            Surface(colors = SurfaceDefaults.colors(containerColor = Surface2), modifier = Modifier.width(600.dp)) {
                Column(modifier = Modifier.padding(32.dp)) {
                    Text(title, fontSize = 20.sp, fontWeight = FontWeight.Bold, color = PrimaryText)
                    Spacer(modifier = Modifier.height(16.dp))
                    // The content lambda runs inside this Column, so several children stack
                    // vertically, as the About dialog does with its two texts.
                    content()
                    Spacer(modifier = Modifier.height(32.dp))
                    Button(
                        onClick = onDismiss,
                        modifier = Modifier.align(Alignment.End),
                        colors = ButtonDefaults.colors(containerColor = NeonCyan, contentColor = DarkBackground)
                    ) {
                        Text("Close")
                    }
                }
            }
        }
    }
}
