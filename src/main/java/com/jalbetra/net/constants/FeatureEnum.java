/*
 * Paid features; openScenic checks MAP_VR before opening a VIP entry.
 */
package com.jalbetra.net.constants;

public enum FeatureEnum {
    MAP_VR
}
