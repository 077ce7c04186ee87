package com.zenritec.app.plugins

import com.zenritec.app.ui.StringDecoder
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Files
import java.util.Properties
import java.util.jar.JarEntry
import java.util.jar.JarOutputStream
import javax.tools.ToolProvider

/** Builds the stand-in plugin (stubs/plugin) into a `.viplay` file the way PluginLoader reads it, and publishes it. */
object StubPluginFile {
    const val ID = "stub.movies"
    const val ENTRY = "com.viplay.plugin.stub.StubMoviePlugin"

    private val classes: File by lazy {
        val out = Files.createTempDirectory("stub-plugin").toFile()
        val sources = File("stubs/plugin/java").walkTopDown().filter { it.name.endsWith(".java") }.map { it.path }.toList()
        val classPath = System.getProperty("surefire.test.class.path") ?: System.getProperty("java.class.path")
        val rc = ToolProvider.getSystemJavaCompiler().run(null, null, null, *(listOf("-nowarn", "-proc:none", "-cp", classPath, "-d", out.path) + sources).toTypedArray())
        check(rc == 0) { "plugin sources don't compile" }
        out
    }

    /** The plugin file: its classes, its settings, and the entry-class entry (unless [withEntry] is false). */
    fun build(base: String, version: String, withEntry: Boolean = true): ByteArray {
        val bytes = ByteArrayOutputStream()
        JarOutputStream(bytes).use { jar ->
            classes.walkTopDown().filter { it.isFile }.forEach {
                jar.putNextEntry(JarEntry(it.relativeTo(classes).path.replace(File.separatorChar, '/')))
                jar.write(it.readBytes())
            }
            jar.putNextEntry(JarEntry("stub-plugin.properties"))
            Properties().apply { setProperty("base", base); setProperty("version", version) }.store(jar, null)
            if (withEntry) {
                jar.putNextEntry(JarEntry(StringDecoder.decode(8964412573505433988L)))
                Properties().apply { setProperty(StringDecoder.decode(8964412427476545924L), ENTRY) }.store(jar, null)
            }
        }
        return bytes.toByteArray()
    }

    /**
     * Before the app opens (the start command's `plugins` step): the stand-in plugin is published on the server
     * stand-in and its catalogue saved as the repository, standing for the hidden default one; the launcher's
     * splash then downloads and loads it.
     */
    fun offer(base: String) {
        publish(base, build(base, "1"), "1")
        PluginManager.preferences.addRepositoryUrl(base + "plugins/repo.json")
    }

    /** Publishes a plugin file to the server stand-in's repository. */
    fun publish(base: String, bytes: ByteArray, version: String, id: String = ID) {
        val c = URL("${base}plugins/publish?id=$id&name=Stub+Movies&version=$version").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write(bytes) }
        check(c.responseCode == 200) { "publish: HTTP ${c.responseCode}" }
    }
}
