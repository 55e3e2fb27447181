/*
 * Declares one suspend operation that cleans junk files, returning Unit.
 */
package com.zalbetia.dxa.data.service;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface DataIntegrityService {
   Object cleanJunkFiles(Continuation<? super Unit> continuation);
}
