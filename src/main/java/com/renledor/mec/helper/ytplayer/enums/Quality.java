/*
 * Names nine quality levels as plain constants with no fields or behavior.
 */
package com.renledor.mec.helper.ytplayer.enums;

public enum Quality {
    FIRST,
    SECOND,
    THIRD,
    FOURTH,
    MAXIMUM,
    STANDARD_DEFINITION,
    MEDIUM,
    HIGH,
    DEFAULT

}
