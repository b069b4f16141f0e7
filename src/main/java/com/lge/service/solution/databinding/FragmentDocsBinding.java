/*
 * Wraps the fragment_docs layout: a FrameLayout root with six LinearLayout entries exposed as
 * public final fields. inflate builds the tree and delegates to bind. bind looks up the six
 * children in a fixed order and either constructs the binding or throws, naming the first child it
 * could not find.
 */
package com.lge.service.solution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lge.service.solution.R;

public final class FragmentDocsBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to FrameLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout docsDiagnosis;

  @NonNull
  public final LinearLayout docsFile;

  @NonNull
  public final LinearLayout docsKnow;

  @NonNull
  public final LinearLayout docsQrManual;

  @NonNull
  public final LinearLayout docsSvc;

  @NonNull
  public final LinearLayout docsTech;

  private FragmentDocsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout docsDiagnosis,
      @NonNull LinearLayout docsFile, @NonNull LinearLayout docsKnow,
      @NonNull LinearLayout docsQrManual, @NonNull LinearLayout docsSvc,
      @NonNull LinearLayout docsTech) {
    this.rootView = rootView;
    this.docsDiagnosis = docsDiagnosis;
    this.docsFile = docsFile;
    this.docsKnow = docsKnow;
    this.docsQrManual = docsQrManual;
    this.docsSvc = docsSvc;
    this.docsTech = docsTech;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created without a parent and
    // without layout parameters derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_docs, parent, false);
    // With attachToParent true, a null parent fails at addView, so callers that attach must pass a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.docs_diagnosis;
      // findChildViewById searches below rootView; a matching view of a class other than
      // LinearLayout fails at this assignment with ClassCastException.
      LinearLayout docsDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (docsDiagnosis == null) {
        break missingId;
      }

      id = R.id.docs_file;
      LinearLayout docsFile = ViewBindings.findChildViewById(rootView, id);
      if (docsFile == null) {
        break missingId;
      }

      id = R.id.docs_know;
      LinearLayout docsKnow = ViewBindings.findChildViewById(rootView, id);
      if (docsKnow == null) {
        break missingId;
      }

      id = R.id.docs_qr_manual;
      LinearLayout docsQrManual = ViewBindings.findChildViewById(rootView, id);
      if (docsQrManual == null) {
        break missingId;
      }

      id = R.id.docs_svc;
      LinearLayout docsSvc = ViewBindings.findChildViewById(rootView, id);
      if (docsSvc == null) {
        break missingId;
      }

      id = R.id.docs_tech;
      LinearLayout docsTech = ViewBindings.findChildViewById(rootView, id);
      if (docsTech == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null.
      return new FragmentDocsBinding((FrameLayout) rootView, docsDiagnosis, docsFile, docsKnow,
          docsQrManual, docsSvc, docsTech);
    }
    // Example: if docs_svc and docs_tech are both absent, the docs_svc check breaks first, so only
    // docs_svc appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
