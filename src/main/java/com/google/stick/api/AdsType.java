/*
 * The kinds of ad that a channel loads, shows or checks.
 */
package com.google.stick.api;

public enum AdsType {
    Banner, Inter, Video, Native, All
}
