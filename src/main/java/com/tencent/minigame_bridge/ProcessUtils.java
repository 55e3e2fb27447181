/*
 * Static helpers for an app whose code comes in split APK modules: they report paths, find the
 * current process name, locate a module's arm64 split APK and load native libraries.
 * splitLoadLibrary tries ReLinker, SplitInstallHelper and System.loadLibrary in turn. Only if all
 * three fail does it use getSpliteApkPath to find the split, extract the .so into the cache
 * directory and load it by absolute path. safeGetProcessName likewise falls back from one name
 * source to the next. The class holds no fields besides the log tag.
 */
package com.tencent.minigame_bridge;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Log;

import com.dortedex.net.extensions.ProcessExtensions;
import com.google.android.play.core.splitinstall.SplitInstallHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import com.getkeepsafe.relinker.ReLinker;

public class ProcessUtils {
    private static final String TAG = "ProcessUtils";
    /**
     * Private constructor, since the class only holds static methods.
     */
    private ProcessUtils() {
    }

    /**
     * Returns a newline-separated report of the APK, split, class loader and directory paths; a
     * null context is logged and gives an empty string.
     */
    public static String getAppEnv(Context context) {
        if (context == null) {
            Log.e(TAG, "Context is null, cannot print paths");
            return "";
        }

        String info = "";
        ApplicationInfo appInfo = context.getApplicationInfo();
        info += "APK Path: " + appInfo.sourceDir + "\n";

        // 打印split APK路径
        if (appInfo.splitSourceDirs != null) {
            info += "Split APK Paths: " + String.join(", ", appInfo.splitSourceDirs) + "\n";
        } else {
            info += "Split APK Paths: null\n";
        }

        // 打印类加载器路径
        info += "ClassLoader: " + context.getClassLoader() + "\n";


        // 打印文件目录
        info += "Files dir: " + context.getFilesDir().getAbsolutePath() + "\n";
        info += "Cache dir: " + context.getCacheDir().getAbsolutePath() + "\n";
        info += "NativeLib dir: " + context.getApplicationInfo().nativeLibraryDir + "\n";
        return info;
    }

    @SuppressLint("PrivateApi")
    private static String getCurrentProcessNameByActivityThread() throws Exception {
        String processName = null;
        // The class is loaded without initialising it, and the static method is invoked with a
        // null receiver. Reflection failures are thrown to the caller, and a non-String result
        // gives null.
        @SuppressLint("PrivateApi") Method declaredMethod = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader())
                .getDeclaredMethod("currentProcessName", new Class[0]);
        declaredMethod.setAccessible(true);
        Object invoke = declaredMethod.invoke(null, new Object[0]);
        if (invoke instanceof String) {
            processName = (String) invoke;
        }
        return processName;
    }

    public static String getNativeLibDirPath(Context context) {
        if (context == null) {
            Log.e("spliteLoad", "Context is null, cannot print paths");
            return "";
        }
        MiniGameBridgeConfig config = MiniGameBridgeConfig.INSTANCE;
        String module = config.getPluginModuleName(context) + ".config";
        ApplicationInfo appInfo = context.getApplicationInfo();
        // The module name plus .config is searched for in the class loader's text, split on a
        // comma and space, and the whole matching segment is returned as is. For example, module
        // game matches the first segment containing game.config. With no match, nativeLibraryDir
        // is returned.
        String clLoaderStr = context.getClassLoader().toString();
        for (String str : clLoaderStr.split(", ")) {
            if (str.contains(module)) {
                Log.e("spliteLoad", module + " path = " + str);
                return str;
            }
        }
        String nativeDir = appInfo.nativeLibraryDir;

        return nativeDir;
    }

    public static String getProcessNameByPid(Context context, int pid) {

        // Both lookups run only for a non-null context and a positive pid; otherwise the result is
        // an empty string.
        if (context != null && pid > 0) {
            try {
                // Any exception here, including a null process list, is swallowed so that the
                // /proc fallback still runs. Entries with a null or empty name are passed over.
                for (ActivityManager.RunningAppProcessInfo appProcess : ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses()) {
                    if (appProcess.pid == pid) {
                        String string = appProcess.processName;
                        if (string != null && !string.equals("")) {
                            return appProcess.processName;
                        }
                    }
                }
            } catch (Exception e) {
            }
            // Fall back to reading the process command line
            byte[] buffer = new byte[128];
            InputStream bufferedInputStream = null;
            try {
                bufferedInputStream = new BufferedInputStream(new FileInputStream("/proc/" + pid + "/cmdline"));
                // Only this single read of at most 128 bytes is used, so a longer name is cut at
                // 128 bytes.
                int read = bufferedInputStream.read(buffer);
                if (read > 0) {
                    int index = 0;
                    while (true) {
                        if (index >= read) {
                            break;
                        }
                        byte value = buffer[index];
                        // Java bytes are signed, so this keeps bytes 1 to 127 and stops at the
                        // first NUL or at any byte of 0x80 or above. Because cmdline separates
                        // arguments with NUL, app:worker followed by a NUL and more arguments
                        // yields app:worker.
                        if (value <= 128 && value > 0) {
                            index++;
                        } else {
                            read = index;
                            break;
                        }
                    }
                    String str = new String(buffer, 0, read);
                    try {
                        bufferedInputStream.close();
                    } catch (Exception ignored) {
                    }
                    return str;
                }
            } catch (Exception e) {
                if (bufferedInputStream != null) {
                    try {
                        bufferedInputStream.close();
                        return "";
                    } catch (Exception ex) {
                        return "";
                    }
                }
                return "";
            } catch (Throwable th) {
                if (bufferedInputStream != null) {
                    try {
                        bufferedInputStream.close();
                    } catch (Exception ignored) {
                    }
                }
                throw th;
            }

            // Reached when the read returned nothing; the stream is closed and an empty string
            // follows.
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (Exception ignored) {
                }
            }

        }
        return "";
    }

    /**
     * Returns the first split path containing the module name followed by .config.arm64_v8a.apk;
     * for module game that is a path containing game.config.arm64_v8a.apk. No splits, no match or
     * a missing file all give an empty string.
     */
    public static String getSpliteApkPath(Context context, String moudle) {
        if (context == null) {
            Log.e(TAG, "Context is null, cannot print paths");
            return "";
        }
        String spliteApkPath = "";
        ApplicationInfo appInfo = context.getApplicationInfo();
        if (appInfo.splitSourceDirs != null) {
            for (String aPath : appInfo.splitSourceDirs) {
                if (aPath.contains(moudle + ".config.arm64_v8a.apk")) {
                    spliteApkPath = aPath;
                    break;
                }
            }
        }
        Log.e(TAG, "split apk path: " + spliteApkPath);
        if (spliteApkPath.isEmpty()) {
            Log.e(TAG, "cannot find wmpf.apk");
            return "";
        }

        File file = new File(spliteApkPath);
        if (!file.exists()) {
            Log.e(TAG, "wmpf.apk file not found");
            return "";
        }
        return spliteApkPath;
    }

    /**
     * A single attempt through ReLinker. Failures are only logged, so the caller cannot tell
     * whether the library loaded.
     */
    public static void loadLibrary(Context context, String libName) {
        Log.i("spliteLoad", "SpliteLoadLibrary libName = " + libName);
        try {
            ReLinker.recursively().loadLibrary(context, libName);
            Log.e("spliteLoad", "SpliteLoadLibrary reLinker Success libName = " + libName);
            return;
        } catch (UnsatisfiedLinkError e) {
            Log.e("spliteLoad", "SpliteLoadLibrary reLinker Failed, libName = " + libName + "\n" + e);
        } catch (Exception e) {
            Log.e("spliteLoad", "SpliteLoadLibrary reLinker Failed libName = " + libName + "\n" + e);
        }
    }

    public static void printAllPaths(Context context) {
        Log.w(TAG, getAppEnv(context));
    }

    /**
     * Below Android P, a reflection exception falls back to the pid lookup, while a null
     * reflective result is returned as is.
     */
    public static String safeGetProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return ProcessExtensions.currentProcessName();
        }
        try {
            return getCurrentProcessNameByActivityThread();
        } catch (Exception e) {
            return getProcessNameByPid(context, android.os.Process.myPid());
        }
    }

    /**
     * libName is given without the lib prefix or the .so suffix, which are added when building
     * file names. Each loader below returns on success, and its failures are logged before moving
     * to the next.
     */
    public static void splitLoadLibrary(Context context, String libName, String module) {
        // 1. 优先尝试直接加载
        try {
            ReLinker.recursively().loadLibrary(context, libName);
            Log.d(TAG, "Loaded " + libName + " via ReLinker.recursively().loadLibrary()");
            return;
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "ReLinker.recursively().loadLibrary failed, will extract to temp dir", e);
        } catch (Exception e) {
            Log.e(TAG, "ReLinker.recursively().loadLibrary failed, unknown error", e);
        }
        try {
            SplitInstallHelper.loadLibrary(context, libName);
            Log.d(TAG, "Loaded " + libName + " via SplitInstallHelper.loadLibrary()");
            return;
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "SplitInstallHelper loadLibrary failed, will extract to temp dir", e);
        } catch (Exception e) {
            Log.e(TAG, "SplitInstallHelper loadLibrary failed, unknown error", e);
        }

        try {
            System.loadLibrary(libName);
            Log.d(TAG, "Loaded " + libName + " via System.loadLibrary()");
            return;
        } catch (UnsatisfiedLinkError e) {
            Log.d(TAG, "Direct loadLibrary failed, will extract to temp dir", e);
        } catch (Exception e) {
            Log.d(TAG, "Direct loadLibrary failed, unknown error", e);
        }
        // 2. 临时目录路径
        File tempDir = new File(context.getCacheDir(), "temp_libs");
        // The directory sits under the cache directory, which the system may clear, and the next
        // call then extracts again.
        if (!tempDir.exists()) tempDir.mkdirs();

        // An existing file at this path is loaded as is unless the split APK is newer than it.
        File tempFile = new File(tempDir, "lib" + libName + ".so");
        // Copying into the .tmp file and renaming it afterwards keeps an interrupted copy under
        // the .tmp name rather than the final one.
        File partFile = new File(tempDir, "lib" + libName + ".so.tmp");
        String apkPath = getSpliteApkPath(context, module);
        if (!tempFile.exists() || tempFile.lastModified() < new File(apkPath).lastModified()) {
            try (ZipFile zipFile = new ZipFile(apkPath)) {
                // Only the arm64-v8a folder is probed, matching the arm64 split that
                // getSpliteApkPath looks for.
                String[] abis = new String[]{"arm64-v8a"};
                boolean extracted = false;
                for (String abi : abis) {
                    // Example: libName foo is read from lib/arm64-v8a/libfoo.so inside the split
                    // and written to temp_libs/libfoo.so.
                    ZipEntry entry = zipFile.getEntry("lib/" + abi + "/lib" + libName + ".so");
                    if (entry != null) {
                        try (InputStream inputStream = zipFile.getInputStream(entry); FileOutputStream outputStream = new FileOutputStream(partFile)) {
                            byte[] buffer = new byte[1024];
                            int len;
                            while ((len = inputStream.read(buffer)) > 0) {
                                outputStream.write(buffer, 0, len);
                            }
                        }
                        if (!partFile.renameTo(tempFile)) {
                            throw new IOException("Cannot move " + partFile.getAbsolutePath() + " to " + tempFile.getAbsolutePath());
                        }
                        Log.d(TAG, "Extracted lib" + libName + ".so from ABI " + abi + " to " + tempFile.getAbsolutePath());
                        extracted = true;
                        break;
                    }
                }
                // A missing entry becomes an exception, so it shares the log, delete and return
                // path used for I/O failures.
                if (!extracted) {
                    throw new IllegalArgumentException("No such so in APK: " + libName);
                }
            } catch (Exception e) {
                Log.e(TAG, "Failed to extract lib" + libName + ".so from " + apkPath, e);
                partFile.delete();
                // Returning here skips the final load, so the library stays unloaded.
                return;
            }
        }

        // 4. 最终加载
        try {
            // Loading by absolute path bypasses the library search path; a failure is logged, not
            // rethrown.
            System.load(tempFile.getAbsolutePath());
            Log.d(TAG, "Loaded lib" + libName + ".so from temp dir successfully");
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "Failed to load lib" + libName + ".so from temp dir", e);
        }
    }
}
