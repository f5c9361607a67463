// Stand-in for the DataSnap connector's DSRESTCommand: a server method call ("Class.Method") with its parameters.
package com.embarcadero.javaandroid;

import java.util.ArrayList;
import java.util.List;

public class DSRESTCommand {

    DSHTTPRequestType requestType = DSHTTPRequestType.GET;
    String text;
    final List<DSRESTParameter> parameters = new ArrayList<>();

    public void setRequestType(DSHTTPRequestType requestType) {
        this.requestType = requestType;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void prepare(DSRESTParameterMetaData[] metaData) {
        parameters.clear();
        for (DSRESTParameterMetaData m : metaData) {
            parameters.add(new DSRESTParameter(m));
        }
    }

    public DSRESTParameter getParameter(int index) {
        return parameters.get(index);
    }
}
