package com.lorvonex.sdk.util

import android.util.Log
import com.lorvonex.sdk.core.GemSdk
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.PrintWriter
import java.text.MessageFormat
import java.util.Date

/*GEMLog class is dedicated to the SDK's inner library logging*/
object GEMLog {
    /**
     * A message is kept when logLevel.priority is at most its level's priority; NONE(6) exceeds
     * every level, so nothing is logged.
     */
    enum class Level (val priority: Int){
        VERBOSE(0),
        DEBUG(1),
        INFO(2),
        WARN(3),
        ERROR(4),
        FATAL(5),
        NONE(6)//means that by using this, no logging will be performed. By default, the value is DEBUG
    }

    /*Set this TAG to the program's TAG in order to have both the program's logging and the inner
    * library logging under the same TAG  */
    var TAG = com.lorvonex.sdk.util.TAG

    /**
     * With DEBUG, only verbose messages are dropped.
     */
    var logLevel = Level.DEBUG

    private var writer: PrintWriter? = null

    /**
     * Runs once, on first use of GEMLog; a null log path leaves writer null, so output goes to
     * logcat only.
     */
    init {
        GemSdk.appLogPath?.apply{
            try{
                val file = File(this)
                // Integer division: a 15.9 MB file counts as 15 and is appended to, while 16 MB or
                // more is overwritten.
                writer = PrintWriter(
                    FileOutputStream(
                        /*path*/
                        this,
                        /*true: appends to the existing file(if not too large)
                        * false: overwrite */
                        !file.exists() || file.length() / (1024*1024) <= 15
                    )
                )
            }catch (ex: FileNotFoundException) {
                // The writer stays null, so later entries skip the file.
                ex.printStackTrace()
            }
        }
    }

    /**
     * Flushing after every entry keeps the file current if the process dies.
     */
    fun writeLog(logEntry: String){
        writer?.apply {
            println(logEntry)
            flush()
        }
    }

    /**
     * Unlike the other levels, the Class overload is private.
     */
    private fun verbose(source: Class<*>, msg: String?, vararg args: Any?){
        if(logLevel.priority <= Level.VERBOSE.priority){
            // MessageFormat treats {n} as placeholders and single quotes as escapes, so literal
            // quotes in msg must be doubled.
            val s = "[${source.simpleName}] ${MessageFormat.format(msg, *args)}"
            Log.v(TAG, s)
            // File entries carry the level letter, date and TAG, which logcat supplies on its own.
            writeLog("V ${Date()} <$TAG> $s")
        }
    }
    /** VERBOSE: designed for development purposes*/
    fun verbose(source: Any, msg: String?, vararg args: Any?) = verbose(source::class.java, msg, *args)


    fun info(source: Class<*>, msg: String?, vararg args: Any?){
        if(logLevel.priority <= Level.INFO.priority) {
            val s = "[${source.simpleName}] ${MessageFormat.format(msg, *args)}"
            Log.i(TAG, s)
            writeLog("I ${Date()} <$TAG> $s")
        }
    }
    /** INFO: just introductive messages to elementary programming concepts*/
    fun info(source: Any, msg: String?, vararg args: Any?) = info(source::class.java, msg, *args)


    fun debug(source: Class<*>, msg: String?, vararg args: Any?){
        if(logLevel.priority <= Level.DEBUG.priority) {
            val s = "[${source.simpleName}] ${MessageFormat.format(msg, *args)}"
            Log.d(TAG, s)
            writeLog("D ${Date()} <$TAG> $s")
        }
    }
    /** DEBUG: basic debugging messages*/
    fun debug(source: Any, msg: String?, vararg args: Any?) = debug(source::class.java, msg, *args)


    fun warn(source: Class<*>, msg: String?, vararg args: Any?){
        if(logLevel.priority <= Level.WARN.priority) {
            val s = "[${source.simpleName}] ${MessageFormat.format(msg, *args)}"
            Log.w(TAG, s)
            writeLog("W ${Date()} <$TAG> $s")
        }
    }
    /** WARN: marks code that it is not ideal*/
    fun warn(source: Any, msg: String?, vararg args: Any?) = warn(source::class.java, msg, *args)


    fun error(source: Class<*>, msg: String?, vararg args: Any?){
        if(logLevel.priority <= Level.ERROR.priority) {
            val s = "[${source.simpleName}] ${MessageFormat.format(msg, *args)}"
            Log.e(TAG, s)
            writeLog("E ${Date()} <$TAG> $s")
        }
    }
    /** ERROR: logs a significant issue that should be fixed immediately*/
    fun error(source: Any, msg: String?, vararg args: Any?) = error(source::class.java, msg, *args)
}
