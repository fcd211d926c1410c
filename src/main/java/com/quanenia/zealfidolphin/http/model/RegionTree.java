/*
 * Serializable tree of regions with a version number; each Region nests its child regions
 * recursively, and Lombok generates accessors, equals and hashCode.
 */
package com.quanenia.zealfidolphin.http.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode
@Data
public class RegionTree implements Serializable {

    private Long lastVer;
    private Region regionTree;


    @EqualsAndHashCode
    @Data
    public static final class Region implements Serializable {
        /**
         * The id starts at 0 rather than null when it is never set.
         */
        private Long id = 0L;
        private Integer level;
        private String name;
        private Long parentId;
        private List<Region> children;
    }
}
