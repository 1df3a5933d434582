package app.monitor.screenshot.capture;

import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.core.util.CyrarixLogger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

public class WindowViewFinder {

    @NonNull
    public final List<RootViewInfo> collectRoots(Object[] roots, WindowManager.LayoutParams[] params) throws ReflectionException {
        final List<RootViewInfo> infos = new ArrayList<>();
        for (int i = 0; i < roots.length; i++) {
            Object root = roots[i];

            // Reads the private view field of each root through reflection; failure ends the whole
            // collection with ReflectionException.
            View view = (View) readField("mView", root);

            if (view == null) {
                CyrarixLogger.e("null View stored as root in Global window manager, skipping");
                continue;
            }
            if (!view.isShown()) {
                // skip hidden views
                continue;
            }

            int[] loc = new int[2];
            view.getLocationOnScreen(loc);
            // Bounds are in screen coordinates so drawing can translate each root to its on-screen
            // position.
            Rect bounds = new Rect(loc[0], loc[1], loc[0] + view.getWidth(),
                loc[1] + view.getHeight());

            infos.add(
                new RootViewInfo(view, bounds, params[i]));
        }
        return infos;
    }

    /**
     * Rethrows the checked ReflectionException without declaring it.
     */
    @SneakyThrows
    public final Object readField(String name, Object target) throws ReflectionException {
        try {
            return findFieldValue(name, target);
        } catch (Exception e) {
            throw new ReflectionException(e);
        }
    }

    /**
     * Walks up the class chain because the field may be declared in a superclass; the first match
     * by name wins.
     */
    public final Object findFieldValue(String name, Object target) throws IllegalAccessException,
        NoSuchFieldException {
        Class<?> sourceClass = target.getClass();
        Class<?> clazz = sourceClass;
        while (clazz != Object.class) {
            for (Field field : clazz.getDeclaredFields()) {
                if (name.equals(field.getName())) {
                    field.setAccessible(true);
                    return field.get(target);
                }
            }
            clazz = clazz.getSuperclass();
        }
        throw new NoSuchFieldException("Field " + name + " not found for class " + sourceClass);
    }

    public static class ReflectionException extends Exception {

        ReflectionException(Throwable cause) {
            super(cause);
        }
    }
}
