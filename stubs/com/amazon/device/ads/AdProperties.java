// Stand-in for the Amazon Mobile Ads SDK.
package com.amazon.device.ads;

public class AdProperties
{
}
