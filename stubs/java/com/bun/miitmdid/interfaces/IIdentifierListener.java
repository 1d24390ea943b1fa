// Stand-in for the MSA device identifier service (com.bun.miitmdid): its listener, in both the
// older form (OnSupport(boolean, IdSupplier)) and the newer one (onSupport(IdSupplier)).
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);

    void onSupport(IdSupplier supplier);
}
