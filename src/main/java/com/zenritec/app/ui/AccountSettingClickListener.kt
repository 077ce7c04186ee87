/*
 * Handles clicks on the account-setting rows, one listener per row, with the row chosen by the
 * fixed index given at construction. onClick branches on that index to do one of these: open a
 * link-device method dialog, navigate up, launch a square image picker, open an input bottom sheet
 * for name, email, phone or password, or open a verification sheet for email or phone. Input
 * sheets report back to the fragment, which is set as their listener. The fragment also holds the
 * dialog in imageRequest and the view binding. Branches that read the binding throw if it is null.
 */
package com.zenritec.app.ui

import android.os.Bundle
import android.view.View
import com.github.dhaval2404.imagepicker.ImagePicker
import com.vibox.play.R
import com.zenritec.app.models.CustomInput
import com.zenritec.app.screens.activities.home.ui.setting.AccountSettingFragment
import com.zenritec.app.screens.activities.home.ui.setting.AccountVerificationDialog
import com.zenritec.app.screens.activities.home.ui.setting.CustomInputDialog

/**
 * index selects the branch in onClick: 0 to 7 each have their own case, and every other value
 * falls to the phone verification case.
 */
class AccountSettingClickListener(private val fragment: AccountSettingFragment,
 private val index: Int,) : View.OnClickListener{
  override fun onClick(view: View?) {
   when(index){
    0->{
     val fragment  = this@AccountSettingClickListener.fragment
     // Any dialog left from an earlier click is dismissed first, so at most one of these dialogs
     // stays referenced.
     fragment.imageRequest?.dismiss()
     val dialog = DialogFactoryHolder.create(fragment.requireActivity())
     dialog.setTitleText("Choose the Method", -16777216)
     dialog.setMessageText("Choose the method to link new device", -16777216)
     // Both buttons run AccountSettingActions on the same fragment, the primary button with 0 and
     // the secondary with 1.
     dialog.addPrimaryButton("Scan QR",R.drawable.btn_rounded_primary,-1){
      AccountSettingActions(fragment, 0).invoke()
     }
     dialog.addSecondaryButton("Input Code", R.drawable.btn_rounded_warning,-1){
      AccountSettingActions(fragment, 1).invoke()
     }
     // The dialog is stored so that the next click on this row can dismiss it.
     fragment.imageRequest = dialog
    }
    1->{
     val fragment  = this@AccountSettingClickListener.fragment
     val navController = fragment.navController
     // If the fragment has no navController, the safe call skips this and the click does nothing.
     navController?.navigateUp()
    }
    2->{
     // square crop, at most 1 MB and 512x512
     ImagePicker.with(fragment)
      .galleryMimeTypes(arrayOf("image/png", "image/jpg", "image/jpeg"))
      .crop(1f, 1f)
      .compress(1024)
      .setImageProviderInterceptor { }
      .setDismissListener { }
      .maxResultSize(512, 512)
      .start()
    }
    3->{
       val list = mutableListOf<CustomInput>()
       // `!!` throws if the fragment's binding is null, for example after its view is destroyed.
       val binding = fragment.binding!!
       list.add(CustomInput(
        "name",
        "Enter New Name",
        binding.accountName.text.toString(),
        "text",
        true,
        "Please enter your name"
       ))

       // "changeName" tells the listener which request answered, and toList() hands the dialog a
       // copy of the mutable list.
       CustomInputDialog.newInstance("changeName",list.toList()).apply {
        listener = this@AccountSettingClickListener.fragment
       }.showDialog(
        fragment.childFragmentManager,
        "BottomSheetDialogInput"
       )
    }
    4->{
     val list = mutableListOf<CustomInput>()
     val binding = fragment.binding!!
     list.add(CustomInput(
      "email",
      "Enter New Email ( need verification if changed )",
      binding.accountEmail.text.toString(),
      "email",
      true,
      "Please enter your valid email"
     ))
     // Changing the email also asks for the account password, which starts empty.
     list.add(CustomInput(
      "password",
      "Enter Your Account Password",
      "",
      "password",
      true,
      "Please enter your valid password"
     ))

     CustomInputDialog.newInstance("changeEmail",list.toList()).apply {
      listener = this@AccountSettingClickListener.fragment
     }.showDialog(
      fragment.childFragmentManager,
      "BottomSheetDialogInput"
     )
    }
    5->{
     val list = mutableListOf<CustomInput>()
     val binding = fragment.binding!!
     list.add(CustomInput(
      "phone",
      "Enter New Phone Number ( need verification if changed )",
      binding.accountPhone.text.toString(),
      "phone",
      true,
      "Please enter your valid phone number"
     ))
     // The phone change asks for the account password too, in the same way as the email change.
     list.add(CustomInput(
      "password",
      "Enter Your Account Password",
      "",
      "password",
      true,
      "Please enter your valid password"
     ))
     CustomInputDialog.newInstance("changePhone", list.toList()).apply {
      listener = this@AccountSettingClickListener.fragment
     }.showDialog(
      fragment.childFragmentManager,
      "BottomSheetDialogInput"
     )
    }
    6->{
     val list = mutableListOf<CustomInput>()
     // The new password comes first and the old one second, and since nothing is read from the
     // binding, this branch works even when the binding is null.
     list.add(CustomInput(
      "newpassword",
      "Enter New Password",
      "",
      "password",
      true,
      "Please enter your valid password"
     ))
     list.add(CustomInput(
      "password",
      "Enter Old Account Password",
      "",
      "password",
      true,
      "Please enter your valid password"
     ))
     CustomInputDialog.newInstance("changePassword",list.toList()).apply {
      listener = this@AccountSettingClickListener.fragment
     }.showDialog(
      fragment.childFragmentManager,
      "BottomSheetDialogInput"
     )
    }
    7->{
     val value = fragment.binding!!.accountEmail.text.toString().trim()
     val dialog = AccountVerificationDialog()
     val bundle = Bundle()
     // The value and the "verifyEmail" label reach the dialog only through its arguments bundle.
     bundle.putString("CustomInput", value)
     bundle.putString("Label", "verifyEmail")
     dialog.arguments = bundle
     dialog.showDialog(fragment.childFragmentManager, "AccountVerificationBottomSheetDialog")
     }

    else->{
      // Reached for index 8 and for any other index outside 0..7, including negative ones.
      val value = fragment.binding!!.accountPhone.text.toString().trim()
      val dialog = AccountVerificationDialog()
      val bundle = Bundle()
      bundle.putString("CustomInput", value)
      bundle.putString("Label", "verifyPhone")
      dialog.arguments = bundle
      dialog.showDialog(fragment.childFragmentManager, "AccountVerificationBottomSheetDialog")
    }
   }


  }

}
