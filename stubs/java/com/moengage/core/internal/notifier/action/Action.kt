// Stand-in for the marketing SDK core's notifier action type (not served): the action an ActionData
// notification carries.
package com.moengage.core.internal.notifier.action

interface Action
