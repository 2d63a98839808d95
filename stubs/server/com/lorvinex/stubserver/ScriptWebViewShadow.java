/*
 * Stand-in for the browser engine's JavaScript in a WebView, which Robolectric doesn't have: a
 * WebView that a JavaScript bridge was added to (the app's parse page, ParseWebView) runs its pages
 * with Rhino. A file: page's scripts run, then WebViewClient.onPageFinished; "javascript:" URLs and
 * evaluateJavascript run in the page; the bridge's @JavascriptInterface methods are the page's
 * objects; an uncaught error goes to WebChromeClient.onConsoleMessage as an ERROR, as a browser
 * reports it. Other WebViews stay Robolectric's ShadowWebView. Registered in robolectric.properties.
 */
package com.lorvinex.stubserver;

import android.os.Handler;
import android.os.Looper;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Implements(WebView.class)
public class ScriptWebViewShadow extends ShadowWebView {
	private static final Pattern SCRIPT = Pattern.compile("<script[^>]*>(.*?)</script>", Pattern.DOTALL);

	@RealObject
	WebView view;
	private final Map<String, Object> bridges = new LinkedHashMap<>();
	private Scriptable page;
	private String pageUrl;

	@Implementation
	@Override
	protected void addJavascriptInterface(Object object, String name) {
		super.addJavascriptInterface(object, name);
		bridges.put(name, object);
	}

	@Implementation
	@Override
	protected void loadUrl(String url) {
		super.loadUrl(url);
		if (bridges.isEmpty()) {
			return;
		}
		if (url.startsWith("javascript:")) {
			run(url.substring("javascript:".length()));
		} else if (url.startsWith("file:")) {
			File file = new File(url.substring("file:".length()).replaceAll("^/+", "/"));
			if (!file.isFile()) {
				return;
			}
			try {
				open(url, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
	}

	@Implementation
	@Override
	protected void evaluateJavascript(String script, ValueCallback<String> callback) {
		super.evaluateJavascript(script, callback);
		if (!bridges.isEmpty()) {
			run(script);
		}
	}

	/** A new page: a scope with the bridges and a console, its scripts, then onPageFinished. */
	private void open(final String url, String html) {
		synchronized (this) {
			Context cx = Context.enter();
			try {
				cx.setOptimizationLevel(-1);
				page = cx.initStandardObjects();
				pageUrl = url;
				for (Map.Entry<String, Object> bridge : bridges.entrySet()) {
					ScriptableObject.putProperty(page, bridge.getKey(), bridge(bridge.getValue()));
				}
				ScriptableObject.putProperty(page, "console", bridge(new Console()));
			} finally {
				Context.exit();
			}
		}
		Matcher script = SCRIPT.matcher(html);
		while (script.find()) {
			run(script.group(1));
		}
		new Handler(Looper.getMainLooper()).post(() -> {
			if (getWebViewClient() != null) {
				getWebViewClient().onPageFinished(view, url);
			}
		});
	}

	private synchronized void run(String script) {
		if (page == null) {
			return;
		}
		Context cx = Context.enter();
		try {
			cx.setOptimizationLevel(-1);
			cx.evaluateString(page, script, pageUrl, 1, null);
		} catch (RhinoException e) {
			if (getWebChromeClient() != null) {
				getWebChromeClient().onConsoleMessage(new ConsoleMessage(e.details(), pageUrl, e.lineNumber(),
						ConsoleMessage.MessageLevel.ERROR));
			}
		} finally {
			Context.exit();
		}
	}

	/** An object of the page whose functions are the @JavascriptInterface methods of the Java object. */
	private Scriptable bridge(final Object object) {
		ScriptableObject js = new ScriptableObject() {
			@Override
			public String getClassName() {
				return "Object";
			}
		};
		js.setParentScope(page);
		for (final Method method : object.getClass().getDeclaredMethods()) {
			if (!method.isAnnotationPresent(JavascriptInterface.class)) {
				continue;
			}
			method.setAccessible(true);
			js.put(method.getName(), js, new BaseFunction() {
				@Override
				public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
					Class<?>[] types = method.getParameterTypes();
					Object[] values = new Object[types.length];
					for (int i = 0; i < types.length; i++) {
						Object arg = i < args.length ? args[i] : null;
						if (types[i] == int.class) {
							values[i] = (int) Context.toNumber(arg);
						} else if (types[i] == boolean.class) {
							values[i] = Context.toBoolean(arg);
						} else {
							values[i] = arg == null || arg == Context.getUndefinedValue() ? null : Context.toString(arg);
						}
					}
					try {
						Object result = method.invoke(object, values);
						return result == null ? Context.getUndefinedValue() : result;
					} catch (Exception e) {
						throw new IllegalStateException(e);
					}
				}
			});
		}
		return js;
	}

	/** The page's console: log and error, to the chrome client as a browser hands them on. */
	class Console {
		@JavascriptInterface
		public void log(String message) {
			if (getWebChromeClient() != null) {
				getWebChromeClient().onConsoleMessage(new ConsoleMessage(message, pageUrl, 0, ConsoleMessage.MessageLevel.LOG));
			}
		}
	}
}
