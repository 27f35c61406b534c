/*
 * A ContextWrapper that, when useHostClassLoader is false, loads the APK named by
 * PathConfig.pluginFileName from the app's files directory. It then serves that APK's class
 * loader, assets, resources, theme and layout inflater, plus the configured package name, in place
 * of the host's. If the file is missing, each of these falls back to the base Context except the
 * package name. When useHostClassLoader is true, every override delegates to the base Context.
 */
package com.calvira.sdk;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.Resources.Theme;
import android.os.Build;
import android.view.LayoutInflater;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * 插件context wrapper
 * 
 */
public class PluginContextWrapper extends ContextWrapper {

    // 插件资源
    private Resources pluginResources;

    private AssetManager pluginAssets;

    /**
     * True means every override delegates to the base Context; it is taken from the constructor's
     * useHostClassLoader.
     */
    private boolean useHostContext = false;

    private Theme theme;

    public DexClassLoader pluginClassLoader;

    public PluginContextWrapper(Context base, boolean useHostClassLoader) {

        super(base);
        this.useHostContext = useHostClassLoader;

        // 初始化插件
        if (!useHostContext) {

            String pluginApkFilePath = base.getApplicationContext().getFilesDir().getAbsolutePath()
                    + File.separator + PathConfig.pluginFileName;

            File file = new File(pluginApkFilePath);
            if (file.exists()) {

                // Optimized dex goes to the files directory, there is no native library path, and
                // the base class loader is the parent, so classes missing from the plugin resolve
                // from the host.
                pluginClassLoader = new DexClassLoader(pluginApkFilePath, base.getApplicationContext().getFilesDir().getAbsolutePath(), null, base.getClassLoader());

                try {
                    // A new AssetManager gets the plugin APK added through its addAssetPath
                    // method, found by reflection; failures are only printed.
                    pluginAssets = AssetManager.class.newInstance();
                    pluginAssets.getClass().getMethod("addAssetPath", String.class).invoke(pluginAssets,
                            pluginApkFilePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Resources res = base.getApplicationContext().getResources();
                // Host display metrics and configuration make resource qualifiers resolve the same
                // way they do for the host.
                pluginResources = new Resources(pluginAssets, res.getDisplayMetrics(),
                        res.getConfiguration());
            }

        }
    }

    @Override
    public AssetManager getAssets() {

        if (!useHostContext) {
            if (pluginAssets == null) {
                return super.getAssets();
            } else {
                return pluginAssets;
            }
        } else {
            return super.getAssets();
        }
    }

    @Override
    public ClassLoader getClassLoader() {
        if (!useHostContext) {
            if (pluginClassLoader == null) {
                return super.getClassLoader();
            } else {
                return pluginClassLoader;
            }
        } else {
            return super.getClassLoader();
        }
    }

    @Override
    public String getPackageName() {
        if (!useHostContext) {
            // In plugin mode the configured package name is returned even when no plugin file was
            // loaded.
            return GlobalConfig.packageName;
        } else {
            return super.getPackageName();
        }
    }

    @Override
    public Resources getResources() {

        if (!useHostContext) {
            if (pluginResources == null) {
                return super.getResources();
            } else {
                return pluginResources;
            }
        } else {
            return super.getResources();
        }
    }

    @Override
    public Object getSystemService(String name) {
        if (!useHostContext) {

            try {
                // A new inflater bound to this wrapper is built on each request, so inflated views
                // use the plugin's resources and class loader. The internal framework class used
                // changes from M onwards.
                if (name.equals(LAYOUT_INFLATER_SERVICE)) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Class<?> clazz = Class.forName("com.android.internal.policy.PhoneLayoutInflater");
                        Constructor<?> constructor = clazz.getConstructor(Context.class);
                        return (LayoutInflater) constructor.newInstance(this);
                    } else {
                        Class<?> clazz = Class.forName("com.android.internal.policy.PolicyManager");
                        Class[] args = new Class[1];
                        args[0] = Context.class;
                        Method method = clazz.getMethod("makeNewLayoutInflater", args);
                        return (LayoutInflater) method.invoke(null, this);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Other services, host mode and reflection failures all fall back to the base Context.
        return super.getSystemService(name);

    }

    @SuppressWarnings("deprecation")
    @Override
    public Theme getTheme() {

        if (!useHostContext) {
            // A new Theme is built from the plugin resources on every call and seeded with the
            // base Context's theme attributes, so changes to one returned Theme do not carry over
            // to the next call.
            theme = getResources().newTheme();

            // 从当前context获取样式
            Theme baseTheme = getBaseContext().getTheme();
            if (baseTheme != null) {
                theme.setTo(baseTheme);
            }

            if (theme == null) {
                return super.getTheme();
            } else {
                return theme;
            }
        } else {
            return super.getTheme();
        }

    }

}
