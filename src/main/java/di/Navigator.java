package di;

import navigation.DestinationFactory;

/**
 * Gives the screens the factory of navigation destinations (their compass).
 */
public interface Navigator {
  DestinationFactory getCompass();
}
