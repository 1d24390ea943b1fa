// Stand-in for the carrier sign-in SDK's China Mobile request config (com.sdk.mobile.config.MobileConfig).
package com.sdk.mobile.config;

public class MobileConfig {
}
