// Stand-in for DataFixerUpper's Codec: a bare type; the host reads feature configurations itself.
package com.mojang.serialization;

public interface Codec<A> {}
