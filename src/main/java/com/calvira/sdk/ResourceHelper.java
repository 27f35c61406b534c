/*
 * Looks up the host app's resources by name (drawables, layouts, strings, view ids) through a
 * PluginContextWrapper, and binds annotated view fields. getInstance keeps one helper. It
 * recreates that helper, and the public static appContext, whenever it is called with a context
 * other than the one currently wrapped, so every later lookup uses the most recent caller's
 * context. Name lookups go through getIdentifier against the wrapper's package, while the int
 * overloads skip that step.
 */
package com.calvira.sdk;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import java.lang.reflect.Field;

public class ResourceHelper {
    private static ResourceHelper instance;
    public static PluginContextWrapper appContext;

    private ResourceHelper(PluginContextWrapper context) {
        appContext = context;
    }

    public static ResourceHelper getInstance(Context context) {
        // Rebuilds when there is no helper yet, no wrapper, or the given context differs from the
        // wrapped base context. For example, calling with activity A and then activity B creates
        // two wrappers, and the second replaces the first for all callers.
        if (instance == null || appContext == null || (appContext != null && !context.equals(appContext.getBaseContext()))) {
            synchronized (ResourceHelper.class) {
                PluginContextWrapper pluginContext = new PluginContextWrapper(context, true);
                instance = new ResourceHelper(pluginContext);
            }
        }

        return instance;
    }

    public int getDrawableId(String drawableName) {

        // getIdentifier returns 0 when no resource has that name and type, so callers that then
        // load by id, such as getDrawable(String) or getString(String), fail with a not-found
        // exception instead of returning null.
        return appContext.getResources().getIdentifier(drawableName, "drawable", appContext.getPackageName());
    }

    public int getLayoutId(String layoutName) {
        return appContext.getResources().getIdentifier(layoutName, "layout", appContext.getPackageName());
    }

    public View inflateLayout(String layoutName) {
        LayoutInflater inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(appContext.getResources().getLayout(getLayoutId(layoutName)), null);
    }

    public String getString(String stringName) {
        return appContext.getResources().getString(getStringId(stringName));
    }

    public int getStringId(String stringName) {
        return appContext.getResources().getIdentifier(stringName, "string", appContext.getPackageName());
    }

    public int getViewId(String viewName) {
        return appContext.getResources().getIdentifier(viewName, "id", appContext.getPackageName());
    }

    public String getString(int id) {
        return appContext.getResources().getString(id);
    }

    public View findView(View layout, String id) {
        return layout.findViewById(getViewId(id));
    }

    public Drawable getDrawable(String drawableName) {
        return appContext.getResources().getDrawable(getDrawableId(drawableName));
    }

    public Drawable getDrawable(int drawableId) {
        return appContext.getResources().getDrawable(drawableId);
    }

    public void injectViews(View layout, Object target) {
        // Only fields declared on the target's own class are scanned, not inherited ones. Each
        // field with a non-empty FieldName value receives the view whose id name matches that
        // value, or null when the layout has no such view.
        Field[] fields = target.getClass().getDeclaredFields();
        for (Field field : fields) {
            FieldName binder = field.getAnnotation(FieldName.class);
            if (binder != null) {
                String fieldId = binder.value();
                if (!TextUtils.isEmpty(fieldId)) {
                    field.setAccessible(true);
                    try {
                        field.set(target, findView(layout, fieldId));
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

}
