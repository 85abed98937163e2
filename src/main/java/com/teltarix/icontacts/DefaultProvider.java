/*
 * MessageBuilder that starts from the default ProviderMessage instance.
 */
package com.teltarix.icontacts;

public final class DefaultProvider extends MessageBuilder
{
    public DefaultProvider() {
        super(ProviderMessage.getDefaultInstance());
    }
}
