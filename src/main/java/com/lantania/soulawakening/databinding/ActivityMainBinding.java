/*
 * View binding for the activity_main layout. inflate builds the views and hands the root to bind,
 * which finds the three children by ID and wraps them with the root. Callers reach the background
 * image, the loading image and the WebView through the public final fields. getRoot returns the
 * RelativeLayout to pass to setContentView.
 */
package com.lantania.soulawakening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantania.soulawakening.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView gameBg;

  @NonNull
  public final ImageView loginIng;

  @NonNull
  public final WebView rootWebView;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView gameBg,
      @NonNull ImageView loginIng, @NonNull WebView rootWebView) {
    this.rootView = rootView;
    this.gameBg = gameBg;
    this.loginIng = loginIng;
    this.rootWebView = rootWebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and added by hand afterwards, so when
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its ID in id before searching, so breaking out of this labelled block
    // leaves id holding the first ID that was not found, which the error message below names.
    missingId: {
      id = R.id.gameBg;
      ImageView gameBg = ViewBindings.findChildViewById(rootView, id);
      if (gameBg == null) {
        break missingId;
      }

      id = R.id.login_ing;
      ImageView loginIng = ViewBindings.findChildViewById(rootView, id);
      if (loginIng == null) {
        break missingId;
      }

      id = R.id.root_web_view;
      WebView rootWebView = ViewBindings.findChildViewById(rootView, id);
      if (rootWebView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityMainBinding((RelativeLayout) rootView, gameBg, loginIng, rootWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
