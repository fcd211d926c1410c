/*
 * Converter for Collection types that takes part in both directions. a(Object) turns each element
 * into its converted form through f_2.b and collects them in an ArrayList. b(json, type) accepts
 * only an org.json.alipay.a_2 array, builds a concrete collection for the target class and
 * converts each element through e_2.a using the generic element type. Instances are registered in
 * the converter lists of both e_2 and f_2.
 */
package e.a.a.a;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.TreeSet;

public final class b implements i_2, j_2 {
    /**
     * 得到一个具体的Collection实例
     */
    private static Collection<Object> c(Class<?> cls, Type type){
        // The order of checks picks the implementation: List resolves to ArrayList, while Set and
        // even Collection itself match HashSet first, and SortedSet resolves to TreeSet.
        Collection<Object> result = null;
        // AbstractCollection is checked first, because the HashSet check below would otherwise
        // match it.
        if (cls == AbstractCollection.class) {
            result = new ArrayList<Object>();
        } else if (cls.isAssignableFrom(HashSet.class)) {
            result = new HashSet<Object>();
        } else if (cls.isAssignableFrom(LinkedHashSet.class)) {
            result = new LinkedHashSet<Object>();
        } else if (cls.isAssignableFrom(TreeSet.class)) {
            result = new TreeSet<Object>();
        } else if (cls.isAssignableFrom(ArrayList.class)) {
            result = new ArrayList<Object>();
        } else if (cls.isAssignableFrom(EnumSet.class)) {
            Type elementType = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0]
                    : Object.class;
            result = EnumSet.noneOf((Class) elementType);
        } else {
            try {
                // Any other class must have a public no-argument constructor; a failure becomes an
                // IllegalArgumentException naming the class.
                result = (Collection<Object>)cls.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("create instane error, class " + cls.getName());
            }
        }
        return result;
    }

    @Override
    public Object a(Object collection) {
        // The result is always an ArrayList in iteration order, whatever the input collection
        // type.
        Collection<Object> collectionObj = new ArrayList<Object>();
        Iterator<Object> iterator = ((Collection)collection).iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            collectionObj.add(f_2.b(item));
        }
        return collectionObj;
    }

    @Override
    public boolean a(Class<?> clazz) {
        return Collection.class.isAssignableFrom(clazz);
    }

    @Override
    public Object b(Object json, Type type) {
        if (!json.getClass().equals(org.json.alipay.a_2.class)) {
            // Returning null lets e_2.a move on to the next registered converter.
            return null;
        }
        Class<?> targetClazz = e.a.a.b.a_2.a(type);
        org.json.alipay.a_2 array = (org.json.alipay.a_2)json;
        // Builds the target collection before the element type is checked, so a non-parameterized
        // type still goes through c first.
        Collection<Object> result = c(targetClazz, type);
        if(type instanceof ParameterizedType){
            ParameterizedType pt=(ParameterizedType)type;
            Type genericType = pt.getActualTypeArguments()[0];
            int index = 0;
            while (index < array.a()) {
                result.add(e_2.a(array.a(index), genericType));
                index++;
            }
        } else {
            // A raw Collection type with no element type is rejected instead of being filled with
            // untyped values.
            throw new IllegalArgumentException("Does not support the implement for generics.");
        }
        return result;
    }
}
