/*
 * Builds three ad unit id strings on every call, each joined from a fixed prefix, a shared middle
 * part and a ten-digit suffix that alone tells them apart; callers reach them through the static
 * ids instance.
 */
package com.pririno.turkish.helpers;

public abstract class AdUnitIds {

    public static final Companion ids = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public final String getUnitId1() {
            return (appPrefix() + getUnitId() + "/0000000001");
        }

        public final String getUnitId2() {
            return (appPrefix() + getUnitId() + "/0000000002");
        }

        public final String getUnitId3() {
            return (appPrefix() + getUnitId() + "/0000000003");
        }

        private String getUnitId() {
            return ("000000000000" + "0000");
        }

        private String appPrefix() {
            return ("ca" + '-' + "app" + '-' + "pub" + '-');
        }
    }
}
