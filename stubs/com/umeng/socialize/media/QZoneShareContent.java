/*
 * A plain stand-in for Umeng share's QZoneShareContent: the share content for QZone.
 */
package com.umeng.socialize.media;

public class QZoneShareContent extends BaseShareContent {
}
