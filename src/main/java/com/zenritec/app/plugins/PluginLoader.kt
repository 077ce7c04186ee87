/*
 * Turns a plugin file on disk into a live ViMovieSourcePlugin by building a DexClassLoader whose
 * optimized output goes into a per-plugin folder under the app's code cache directory. The entry
 * class name is either passed in or read from a properties entry inside the plugin JAR. That class
 * is then created through its no-argument constructor and cast to the plugin interface. The two
 * clear methods delete that optimized output, either for all plugins or for one. Failures are
 * logged and returned as null rather than thrown.
 */
package com.zenritec.app.plugins

import android.content.Context
import android.os.Build
import android.util.Log
import com.zenritec.app.ui.StringDecoder
import com.zenritec.plugin.api.ViMovieSourcePlugin
import dalvik.system.DexClassLoader
import java.io.File
import java.util.Properties
import java.util.jar.JarFile

/**
 * PluginLoader - Handles loading of plugin DEX files.
 */
class PluginLoader(
    private val context: Context
) {
    companion object {
        private val TAG = StringDecoder.decode(8964412079584194948L)
        private val MANIFEST_FILE = StringDecoder.decode(8964412023749620100L)
    }
    
    /**
     * Returns the base folder, or a child folder named subDir, creating it and any missing parents
     * first.
     */
    private fun getOptimizedDir(subDir: String? = null): File {
        val baseDir = File(context.codeCacheDir, StringDecoder.decode(8964412655109812612L))
        val result = if (subDir != null) {
            File(baseDir, subDir)
        } else {
            baseDir
        }
        if (!result.exists()) {
            result.mkdirs()
        }
        return result
    }
    
    /**
     * Read entry class name from a properties entry inside the plugin JAR
     */
    private fun readEntryClassFromPlugin(pluginFile: File): String? {
        return try {
            JarFile(pluginFile).use { jarFile ->
                val entry = jarFile.getJarEntry(StringDecoder.decode(8964412573505433988L))
                
                if (entry != null) {
                    val props = Properties()
                    jarFile.getInputStream(entry).use { props.load(it) }
                    val entryClass = props.getProperty(StringDecoder.decode(8964412427476545924L))
                    // This return leaves readEntryClassFromPlugin directly; use still closes the
                    // JarFile first. It is null if the key is absent.
                    return entryClass
                }
                
                // Reached only when the JAR has no such entry.
                null
            }
        } catch (e: Exception) {
            // Any failure, such as a file that is not a valid JAR, becomes null, so the caller
            // reports a missing entry class.
            Log.w(StringDecoder.decode(8964412375936938372L), StringDecoder.decode(8964412320102363524L) + e.message)
            null
        }
    }
    
    /**
     * Deletes the optimized output of every plugin at once.
     */
    fun clearDexCache() {
        val optimizedDir = getOptimizedDir()
        if (optimizedDir.exists()) {
            optimizedDir.deleteRecursively()
        }
    }
    
    /**
     * Deletes one plugin's folder, named by the file name with a suffix removed. getOptimizedDir
     * creates the folder just before it is deleted.
     */
    fun clearPluginCache(pluginFileName: String) {
        val cacheDir = getOptimizedDir(pluginFileName.removeSuffix(StringDecoder.decode(8964412113943933316L)))
        if (cacheDir.exists()) {
            cacheDir.deleteRecursively()
        }
    }
    
    fun loadPluginFromFile(
        pluginFile: File, 
        entryClassName: String? = null
    ): ViMovieSourcePlugin? {
        // A missing file returns null before any class loader is built.
        if (!pluginFile.exists()) {
            Log.e(StringDecoder.decode(8964414330147058052L), StringDecoder.decode(8964414274312483204L) + pluginFile.absolutePath)
            return null
        }
        
        try {
            // From Android 14 on, dynamically loaded code must be read-only, or loading fails with
            // a SecurityException.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                pluginFile.setReadOnly()
            }
            
            val pluginName = pluginFile.nameWithoutExtension
            val optimizedDir = getOptimizedDir(pluginName)
            
            // The app's class loader is the parent, so the plugin resolves ViMovieSourcePlugin
            // through the app and the cast below can succeed. Passing null for the library path
            // gives the plugin no native library path.
            val classLoader = DexClassLoader(
                pluginFile.absolutePath,
                optimizedDir.absolutePath,
                null,
                context.classLoader
            )
            
            // An explicit entryClassName takes precedence over the JAR's properties. If both are
            // null, the method returns null.
            val actualEntryClass = entryClassName ?: readEntryClassFromPlugin(pluginFile)
                ?: run {
                    Log.e(StringDecoder.decode(8964414171233268100L), StringDecoder.decode(8964414115398693252L) + pluginFile.name)
                    return null
                }
            
            StringDecoder.decode(8964413952189936004L)
            StringDecoder.decode(8964413896355361156L)
            StringDecoder.decode(8964413797571113348L)
            pluginFile.name
            
            val pluginClass = classLoader.loadClass(actualEntryClass)
            // getDeclaredConstructor requires a no-argument constructor. as? yields null instead
            // of throwing when the class does not implement the interface.
            val plugin = pluginClass.getDeclaredConstructor().newInstance() as? ViMovieSourcePlugin
            
            if (plugin == null) {
                Log.e(StringDecoder.decode(8964413767506342276L), StringDecoder.decode(8964413711671767428L) + actualEntryClass + StringDecoder.decode(8964413681606996356L))
                return null
            }
            
            StringDecoder.decode(8964413509808304516L)
            StringDecoder.decode(8964413453973729668L)
            plugin.pluginInfo.name
            StringDecoder.decode(8964413329419678084L)
            plugin.pluginInfo.version
            
            return plugin
            
        } catch (e: ClassNotFoundException) {
            Log.e(StringDecoder.decode(8964413316534776196L), StringDecoder.decode(8964413260700201348L) + pluginFile.name + StringDecoder.decode(8964413144736084356L) + e.message)
        } catch (e: ClassCastException) {
            Log.e(StringDecoder.decode(8964413131851182468L), StringDecoder.decode(8964413076016607620L) + e.message)
        } catch (e: Throwable) {
            // Throwable also catches Errors such as NoClassDefFoundError from missing plugin
            // dependencies, and this one is logged with its stack trace.
            Log.e(StringDecoder.decode(8964412844088373636L), StringDecoder.decode(8964412788253798788L) + pluginFile.name + StringDecoder.decode(8964412667994714500L) + e.message, e)
        }
        
        // Every caught failure ends here with null.
        return null
    }
}
