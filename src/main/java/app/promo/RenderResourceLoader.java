package app.promo;

import com.alipay.plus.tiny.dynamic.widget.api.ResourceLoaderProvider;

/**
 * The promo widgets' render resources: the container loads their fonts and images itself.
 */
public final class RenderResourceLoader implements ResourceLoaderProvider {
}
