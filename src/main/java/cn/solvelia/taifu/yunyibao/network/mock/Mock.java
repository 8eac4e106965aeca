/*
 * Method annotation kept at runtime so that MockInvocationHandler can find it by reflection and
 * answer the call from mock data instead of the real method.
 */
package cn.solvelia.taifu.yunyibao.network.mock;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解到需要mock的方法
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Mock {
    String value() default "";
}
