package app.di;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import java.util.Map;

/** A view model's component: Hilt's view-model factory takes the providers from its map. */
public abstract class ViewModelSubcomponent implements ViewModelComponent, dagger.hilt.internal.GeneratedComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint {

  public abstract Map viewModelMap();

  public abstract Map emptyViewModelMap();

  /**
   * Hilt's view-model factory takes its providers from here.
   */
  @Override
  public Map getHiltViewModelMap() {
    return viewModelMap();
  }

  /**
   * Hilt asks for the assisted map separately; this component always gives it emptyViewModelMap.
   */
  @Override
  public Map getHiltViewModelAssistedMap() {
    return emptyViewModelMap();
  }
}
