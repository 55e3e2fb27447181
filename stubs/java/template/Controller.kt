// Stand-in for the marketing SDK's card/template handler (not served): the handler an SDK instance builds for
// one campaign's meta data; the code only passes it on.
package template

class Controller
