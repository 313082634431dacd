package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Builder生成配置注解
 * <p>
 * 用于配置Builder方法前缀和构建方法名。
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface BuilderConfig {

    /**
     * Builder方法的前缀
     * <p>
     * 默认为"with"
     */
    String withPrefix() default "with";

    /**
     * Builder的构建方法名
     * <p>
     * 默认为"build"
     */
    String buildMethod() default "build";
}
