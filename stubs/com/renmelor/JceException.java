// Stand-in for the Tencent JCE codec's JceException (the codec ships renamed as com.renmelor, no
// served artifact): the unchecked error the codec throws for a bad tag, type or value.
package com.renmelor;

public class JceException extends RuntimeException {
    public JceException(String message) {
        super(message);
    }
}
