/*
 * Supplier that builds a new ContextService from the holder's application context on each create
 * call.
 */
package com.teltarix.icontacts;

public final class ContextServiceFactory implements Supplier {

  public final ContextHolderProvider contextProvider;


    public ContextServiceFactory(com.teltarix.icontacts.ApplicationHolder contextProvider1) {
        this.contextProvider = contextProvider1;
    }

    @Override
    public final Object create() {
        ContextHolderProvider contextProvider = this.contextProvider;
        // The constructor only accepts an ApplicationHolder, so this downcast of the wider field
        // type holds for every instance.
        com.teltarix.icontacts.ApplicationHolder applicationHolder = (com.teltarix.icontacts.ApplicationHolder) contextProvider;
        return new ContextService(applicationHolder.getContext(), 1);
    }


}
