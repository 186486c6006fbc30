/*
 * Connects RegisterUrlActivity's title, web view and progress bar fields to their views by id, and
 * clears all three in unbind.
 */
package com.peltenor.unionpay.ui.u_user;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltenor.unionpay.R;

public class RegisterUrlActivity$$ViewBinder<T extends RegisterUrlActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id title_text fills the field named title. Each lookup is required and fails if its view
    // is absent from the layout.
    view = finder.findRequiredView(source, R.id.title_text, "field 'title'");
    target.title = finder.castView(view, R.id.title_text, "field 'title'");
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.myProgressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.myProgressBar, "field 'progressBar'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.mWebView = null;
    target.progressBar = null;
  }
}
