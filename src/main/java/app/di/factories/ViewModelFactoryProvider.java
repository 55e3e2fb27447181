package app.di.factories;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Has only a static method. It hands the view-model provider map to ServiceModule.
 */
public final class ViewModelFactoryProvider {

    public static ViewModelProvider.Factory provideViewModelFactory(
            ServiceModule module,
            Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels) {
        // The map is passed through unchanged. A null factory from the module is rejected by
        // checkNotNull.
        return Preconditions.checkNotNull(
                module.createFactory(viewModels),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
