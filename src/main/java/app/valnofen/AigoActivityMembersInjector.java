/*
 * Assigns a ViewModelProvider.Factory to the viewModelFactory field of an AigoActivity through a
 * static method. The class keeps no instance fields.
 */
package app.valnofen;

import androidx.lifecycle.ViewModelProvider;

import com.dortedex.net.ui.aigo.aigoCheck.AigoActivity;

import di.Injector;

public final class AigoActivityMembersInjector implements Injector<AigoActivity> {
  public AigoActivityMembersInjector() {
  }

  public static void injectViewModelFactory(AigoActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
