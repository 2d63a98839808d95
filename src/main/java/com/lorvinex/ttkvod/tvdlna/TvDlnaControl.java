/*
 * Declares an empty interface, so implementing it requires no methods.
 */
package com.lorvinex.ttkvod.tvdlna;

public interface TvDlnaControl {
}
