// Stand-in for protobuf 2.5 lite's ExtensionRegistryLite (shortened names): no extensions are registered.
package com.google.a;

public class k {
}
