/* Stand-in for the Wortise SDK's ad errors (ad services are not rebuilt). */
package com.wortise.ads;

public enum AdError {
    NOT_INITIALIZED,
    NO_NETWORK,
    NOT_AVAILABLE
}
