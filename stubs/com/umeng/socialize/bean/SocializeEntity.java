/*
 * A plain stand-in for Umeng share's SocializeEntity: the shared thing a post result refers to. The app only
 * receives it.
 */
package com.umeng.socialize.bean;

public class SocializeEntity {
}
