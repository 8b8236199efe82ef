/*
 * Holds the reference URIs and one shared transform list, which XAdESSignature.update reads
 * directly. Every transform is applied to each URI, in the order the transforms were added.
 */
package ru.ZalteVio.XAdES;

import java.util.ArrayList;
import java.util.List;

import ru.ZalteVio.XAdES.transform.Transform;

/**
 * The references a signature signs ("#Id" URIs) and the transforms applied to each.
 */
public class DataObjects {

    final List<String> uris;
    final List<Transform> transforms = new ArrayList<>();

    public DataObjects(List<String> uris) {
        this.uris = uris;
    }

    public void addTransform(Transform transform) {
        transforms.add(transform);
    }
}
