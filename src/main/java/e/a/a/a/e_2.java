/*
 * Entry point for turning JSON into typed values. A static list of i_2 converters is tried in
 * registration order, and the first one that accepts the type's class and returns a non-null
 * result wins. b(String) trims the input and parses text framed by square brackets as an array and
 * text framed by braces as an object. Any other text goes straight to a as a plain string.
 */
package e.a.a.a;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class e_2 {

    /**
     * 转换器列表
     */
    public static List<i_2> a;

    static {
        // Registration order is the priority order; b comes after k and before a_2 and g_2, so
        // moving entries changes which converter handles a type.
        a = new ArrayList<i_2>();
        a.add(new l());
        a.add(new d_2());
        a.add(new c_2());
        a.add(new h_2());
        a.add(new k());
        a.add(new b());
        a.add(new a_2());
        a.add(new g_2());
    }

    /**
     * 解析 Object 到 Type
     * 根据转换器列表依次寻找可用的转换器
     */
    public static final <T> T a(Object json, Type type) {
        for (i_2 jxfunc : a) {
            // 若可用则直接返回，转换失败则继续使用下一个转换器
            if (jxfunc.a(e.a.a.b.a_2.a(type))) {
                Object result = jxfunc.b(json, type);
                if (result != null) {
                    return (T)result;
                }
            }
        }
        // Null means no converter both accepted the type and produced a value.
        return null;
    }

    /**
     * 解析 String 到 Type
     * 本方法识别出不同的Json数据结构，创建对应的结构对象后丢给 a 解析
     */
    public static final Object b(String fromJson, Type type) {

        // Null and empty input give null without trying any converter.
        if (fromJson == null || fromJson.length() == 0) {
            return null;
        }

        Object object = null;

        String text = fromJson.trim();
        // For example, " [1,2] " is trimmed to "[1,2]" and parsed as an array, while "abc" falls
        // through and is passed as the raw string.
        if (text.startsWith("[") && text.endsWith("]")) { //如果是数组
            object = new org.json.alipay.a_2(text);
        } else if (text.startsWith("{") && text.endsWith("}")) { //如果是对象
            object = new org.json.alipay.b(text);
        } else { // 判别是否为原生Type
            return a(text, type);
        }

        return a(object, type);
    }
}
