/*
 * Shared static registries for routing: route group classes and route metadata keyed by strings,
 * provider instances keyed by their class plus provider metadata, and interceptor classes keyed by
 * priority next to the list of created interceptors.
 */
package unnamed;

import com.alibaba.android.arouter.base.UniqueKeyTreeMap;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class RouteWarehouse {
        // Cache route and metas
    static Map<String, Class<? extends IRouteGroup>> routeGroups = new HashMap<>();
    static Map<String, RouteMeta> routeMetas = new HashMap<>();

    // Cache provider
    static Map<Class, IProvider> providers = new HashMap<>();
    static Map<String, RouteMeta> providerMetas = new HashMap<>();

    // Cache interceptor
    static Map<Integer, Class<? extends IInterceptor>> interceptorClasses = new UniqueKeyTreeMap<>("More than one interceptors use same priority [%s]");
    static List<IInterceptor> interceptors = new ArrayList<>();

}
