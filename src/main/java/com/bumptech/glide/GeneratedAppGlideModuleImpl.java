/*
 * Connects the app's Glide setup to Glide. Options and the manifest-parsing choice pass straight
 * to one MyAppGlideModule. Component registration runs the OkHttp library module first and the app
 * module second, on the same Registry. Request managers come from a
 * GeneratedRequestManagerFactory.
 */
package com.bumptech.glide;

import android.content.Context;
import androidx.annotation.NonNull;
import com.calsatra.ui.basenew.MyAppGlideModule;
import java.util.Collections;
import java.util.Set;

/**
 * Generated-style class (Glide's annotation processor writes it for the app's @GlideModule): Glide
 * finds it by name, applies MyAppGlideModule, and builds AppRequestManagers through its factory.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  /**
   * The constructor makes one instance and every override uses it; the Context passed to the
   * constructor is not kept.
   */
  private final MyAppGlideModule appGlideModule;

  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new MyAppGlideModule();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    // The OkHttp module registers before the app module, so the app module's registrations are
    // made after OkHttp's.
    new com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule().registerComponents(context, glide, registry);
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  @NonNull
  public Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }

  @Override
  @NonNull
  GeneratedRequestManagerFactory getRequestManagerFactory() {
    // Each call returns a new factory; the factory holds no fields, so separate instances behave
    // alike.
    return new GeneratedRequestManagerFactory();
  }
}
