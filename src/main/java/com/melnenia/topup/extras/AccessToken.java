/*
 * Declares no fields or methods, so it holds no token data.
 */
package com.melnenia.topup.extras;

public class AccessToken {
}
