// Stand-in for the MSA device identifier service (com.bun.miitmdid): the ids it supplies.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
