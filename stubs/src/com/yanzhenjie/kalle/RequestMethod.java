// Stand-in for Kalle (com.yanzhenjie.kalle): HTTP method names.
package com.yanzhenjie.kalle;

public enum RequestMethod {
    GET, POST
}
