/*
 * Turns Java objects into JSON text. b walks a static list of j_2 converters in order and returns
 * the first non-null conversion, or throws when none applies. a calls b first and then renders the
 * result by its kind: as a value the helper class accepts, as an array for collections or as an
 * object for maps.
 */
package e.a.a.a;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class f_2 {

    /**
     * The same converters in the same order as e_2's list, minus k; order decides which converter
     * handles a class.
     */
    private static List<j_2> a = new ArrayList<j_2>();

    static {
        a.add(new l());
        a.add(new d_2());
        a.add(new c_2());
        a.add(new h_2());
        a.add(new b());
        a.add(new a_2());
        a.add(new g_2());
    }

    public static String a(Object object) {
        if (object == null) {
            return null;
        }
        Object jso = b(object);
        // The first check wins; a converted value that the helper accepts is formatted through
        // org.json.alipay.b.c on its toString.
        if (e.a.a.b.a_2.b(jso.getClass())) {
            return org.json.alipay.b.c(jso.toString());
        } else if (Collection.class.isAssignableFrom(jso.getClass())) {
            // Collections are wrapped as an array and maps as an object; the map case assumes
            // string keys.
            return new org.json.alipay.a_2((List<?>)jso).toString();
        } else if (Map.class.isAssignableFrom(jso.getClass())) {
            return new org.json.alipay.b((Map<String, ?>)jso).toString();
        } else {
            throw new IllegalArgumentException("Unsupported Class : " + jso.getClass());
        }
    }

    public static Object b(Object object) {
        if (object == null) {
            return null;
        }

        // A converter that accepts the class but returns null passes the object on to the next
        // one.
        for(j_2 func : a){
            if(func.a(object.getClass())){
                Object result = func.a(object);
                if(result!=null){
                    return result;
                }
            }
        }

        // Reached only when no converter produced a value; null input never gets here because it
        // returns early.
        throw new IllegalArgumentException("Unsupported Class : " + object.getClass());
    }
}
