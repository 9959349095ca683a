// Stand-in for the xUtils view-injection library: sets @ViewInject fields and wires @OnClick / @OnCompoundButtonCheckedChange methods by reflection.
package com.lidroid.xutils;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;
import android.widget.CompoundButton;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnCompoundButtonCheckedChange;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewUtils {

	public static void inject(Activity activity) {
		inject(activity, activity.getWindow().getDecorView());
	}

	/** Injects the handler's own classes, up to (not including) Activity, Fragment or Object. */
	public static void inject(final Object handler, View root) {
		for (Class<?> c = handler.getClass(); c != null && c != Activity.class
				&& c != Fragment.class && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				ViewInject viewInject = field.getAnnotation(ViewInject.class);
				if (viewInject != null) {
					field.setAccessible(true);
					try {
						field.set(handler, root.findViewById(viewInject.value()));
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
			for (final Method method : c.getDeclaredMethods()) {
				OnClick onClick = method.getAnnotation(OnClick.class);
				if (onClick != null) {
					method.setAccessible(true);
					for (int id : onClick.value()) {
						View view = root.findViewById(id);
						if (view != null) {
							view.setOnClickListener(v -> invoke(method, handler, v));
						}
					}
				}
				OnCompoundButtonCheckedChange onChecked = method
						.getAnnotation(OnCompoundButtonCheckedChange.class);
				if (onChecked != null) {
					method.setAccessible(true);
					for (int id : onChecked.value()) {
						View view = root.findViewById(id);
						if (view != null) {
							((CompoundButton) view).setOnCheckedChangeListener(
									(button, checked) -> invoke(method, handler, button, checked));
						}
					}
				}
			}
		}
	}

	private static void invoke(Method method, Object handler, Object... args) {
		try {
			method.invoke(handler, args);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException) {
				throw (RuntimeException) e.getCause();
			}
			if (e.getCause() instanceof Error) {
				throw (Error) e.getCause();
			}
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
