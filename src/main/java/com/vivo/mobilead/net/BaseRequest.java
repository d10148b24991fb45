package com.vivo.mobilead.net;

/**
 * Base of the ad SDK's network requests.
 */
public abstract class BaseRequest {
}
