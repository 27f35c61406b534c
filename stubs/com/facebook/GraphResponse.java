// Stand-in for Facebook's GraphResponse (com.facebook.GraphResponse): handed to a Graph callback
// with the JSON it got.
package com.facebook;

public class GraphResponse {
    GraphResponse() {
    }
}
