/*
 * Holds one hard-coded placement id as a long constant, read as PlacementId.YOUR_PLACEMENT_ID.
 */
package com.lorvinex;

public interface PlacementId {
        //固定写死这里就行了
        public static final long YOUR_PLACEMENT_ID = 1498491299441L;
    }
