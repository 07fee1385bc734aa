/*
 * Generic callback through which adapters pass the tapped row's item back.
 */
package com.quasavex.scsgk.ih_patient.adapter;

public interface ItemClick<T> {

    void onItemClick(T data);
}
